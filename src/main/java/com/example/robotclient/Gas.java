/*
 * A mutable pair of a label and its reading, both kept as text, forming one row of the readings
 * list; the value is shown as given, with no parsing.
 */
package com.example.robotclient;

public class Gas {
    public  String gasname;
    public  String gasvalue;



    public Gas(String name,String value){
        gasname = name;
        gasvalue = value;

    }

    public void setGasname(String gasname) {
        this.gasname = gasname;
    }

    public void setGasvalue(String gasvalue) {
        this.gasvalue = gasvalue;
    }

    public String getGasvalue() {
        return gasvalue;
    }

    public String getGasname() {
        return gasname;
    }
}
