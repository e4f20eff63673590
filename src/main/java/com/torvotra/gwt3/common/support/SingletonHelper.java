/*
 * Holds one lazily created instance; getInstance is synchronized, so concurrent first calls create
 * only one.
 */
package com.torvotra.gwt3.common.support;

public class SingletonHelper {
    private static SingletonHelper instance;

    public static synchronized SingletonHelper getInstance(){
        if(instance==null){
            instance = new SingletonHelper();
        }
        return instance;
    }


}
