/*
 * Device details built up through setters alone. With no getters, the fields can only be read back
 * by reflection.
 */
package com.torvotra.gwt3.networkService.module;

public class DeviceInfo {
    /**
     * available and virtual are primitives that default to false; the six String fields default to
     * null until their setters run.
     */
    private boolean available;
    private String platform;
    private String version;
    private String uuid;
    private String model;
    private String manufacturer;
    private String serial;
    private boolean virtual;

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}
