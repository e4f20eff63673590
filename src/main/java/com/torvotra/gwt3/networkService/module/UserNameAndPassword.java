/*
 * Pairs a name with a password. Both are plain strings, with no checks, and start null.
 */
package com.torvotra.gwt3.networkService.module;

public class UserNameAndPassword {
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
