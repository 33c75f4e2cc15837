/*
 * Holds one device record as a nullable Long id and a devices_id string, set through either
 * constructor or the setters.
 */
package com.vector.guru99.db.gen;

public class Devices {

    private Long id;
    private String devices_id;

    public Devices() {
    }

    public Devices(Long id) {
        this.id = id;
    }

    public Devices(Long id, String devices_id) {
        this.id = id;
        this.devices_id = devices_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevices_id() {
        return devices_id;
    }

    public void setDevices_id(String devices_id) {
        this.devices_id = devices_id;
    }

}
