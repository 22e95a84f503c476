package model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** A discovered service cached as a row: its name, host, port and when it was found. */
public class ServiceEntry extends BaseModel {

    public String name;
    public String host;
    public int port;
    public long timestamp;
}
