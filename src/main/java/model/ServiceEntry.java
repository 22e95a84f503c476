package model;

/** A discovered service cached as a row: its name, host, port and when it was found. */
public class ServiceEntry extends e7.a_2 {

    public String name;
    public String host;
    public int port;
    public long timestamp;
}
