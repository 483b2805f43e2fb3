/*
 * Feeds a list of Gas items into a RecyclerView, one gaslayout row per item showing its name and
 * value. The adapter holds the caller's list object itself, so edits to that list appear once the
 * adapter is notified.
 */
package com.example.robotclient;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class GasAdapter extends RecyclerView.Adapter<GasAdapter.ViewHolder> {
    public  List<Gas> gaslist;
    public GasAdapter(List<Gas> list){
        gaslist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gaslayout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position ranges from 0 to getItemCount()-1, which is the current list size.
        Gas gas = gaslist.get(position);
        holder.tv_gasname.setText(gas.getGasname());
        holder.tv_gasvalue.setText(gas.getGasvalue());

    }

    @Override
    public int getItemCount() {
        return gaslist.size();
    }
    /**
     * Caches the two TextViews found once per inflated row, so binding does not repeat
     * findViewById.
     */
    static  class  ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_gasname,tv_gasvalue;
        public ViewHolder(View view){
            super(view);
            tv_gasname = view.findViewById(R.id.tv_gasname);
            tv_gasvalue = view.findViewById(R.id.tv_gasvalue);
        }
    }
}
