/*
 * Declares callbacks for an update being available or being cancelled.
 */
package com.torvotra.gwt3.main.util;

public interface UpdateCallback {
    void onUpdateAvailable();
    void onUpdateCancelled();
}
