/*
 * Stores five string fields, four of them set by the constructor and all replaceable by setters;
 * every getter reports null as an empty string.
 */
package com.torvotra.gwt3.networkService.module;

public class TestMobleBean {

    /**
     * Field order differs from constructor order, since m_type comes first here but is left out of
     * the constructor.
     */
    private String m_type;
    private String m_moble_name;
    private String m_time;
    private String m_check;
    private String m_state;

    /**
     * m_type is not a constructor parameter, so it stays null, and getM_type returns "", until
     * setM_type is called.
     */
    public TestMobleBean(String m_moble_name, String m_time, String m_check, String m_state) {
        this.m_moble_name = m_moble_name;
        this.m_time = m_time;
        this.m_check = m_check;
        this.m_state = m_state;
    }

    public String getM_type() {
        return m_type == null ? "" : m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public String getM_moble_name() {
        return m_moble_name == null ? "" : m_moble_name;
    }

    public void setM_moble_name(String m_moble_name) {
        this.m_moble_name = m_moble_name;
    }

    public String getM_time() {
        return m_time == null ? "" : m_time;
    }

    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public String getM_check() {
        return m_check == null ? "" : m_check;
    }

    public void setM_check(String m_check) {
        this.m_check = m_check;
    }

    public String getM_state() {
        return m_state == null ? "" : m_state;
    }

    public void setM_state(String m_state) {
        this.m_state = m_state;
    }
}
