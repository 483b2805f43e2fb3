/*
 * Screen for entering a server IP and port. On the OK button, empty fields fall back to the
 * defaults below, the port must parse to a number under 65536, and the IP must be four
 * dot-separated groups of one to three digits, each at most 255. Valid input is returned to the
 * caller as result code 1 with extras "socketip" and "socketport", and the screen finishes;
 * invalid input shows a toast instead.
 */
package com.example.robotclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class netActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_ok;
    EditText ed_ip;
    EditText ed_port;
    String mip;
    int mport;
    String defaultip = "192.168.1.100";
    String defaultport = "10000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net);
        getSupportActionBar().hide();
        btn_ok = findViewById(R.id.btn_ok);
        ed_ip = findViewById(R.id.ed_ip);
        ed_port = findViewById(R.id.ed_port);
        btn_ok.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Runs the same check first, so a valid entry's result is set before the back press closes
        // the screen; on invalid input the toast shows and the screen still closes without that
        // result.
        onClick(btn_ok);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                Intent it = new Intent();
                mip = ed_ip.length() < 1 ? defaultip : ed_ip.getText().toString();
                try {
                    // An empty port field becomes "10000", which parses to 10000.
                    mport = Integer.parseInt(ed_port.length() < 1 ? defaultport : ed_port.getText().toString());
                } catch (NumberFormatException e) {
                    mport = 65536; // not an int: shown as the port error below
                }
                if (mport < 65536) {
                    String[] strings = mip.split("\\.");
                    // split takes a regex, so the dot is escaped; "1.2.3" gives three parts and
                    // the three-period message.
                    if (strings.length == 4) {
                        if (mip.matches("(\\d{1,3}\\.){3}\\d{1,3}") && (Integer.parseInt(strings[0]) <= 255) && (Integer.parseInt(strings[1]) <= 255) && (Integer.parseInt(strings[2]) <= 255) && (Integer.parseInt(strings[3]) <= 255)) {
                            it.putExtra("socketip", mip);
                            it.putExtra("socketport", mport);
                            setResult(1, it);
                            finish();
                        } else
                            Toast.makeText(this, "IP Error should between 0-255", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "IP Error has three period", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "port set error", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
