/*
 * Lets a class hand out its java.net.Socket through getsocket().
 */
package com.example.robotclient;

import java.net.Socket;

public interface SocketHolder {
    public Socket getsocket();
}
