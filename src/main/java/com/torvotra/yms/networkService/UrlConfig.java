/*
 * Static server addresses; NetworkClient builds its endpoint prefixes from baseUrl.
 */
package com.torvotra.yms.networkService;

/**
 * api接口地址
 */
public class UrlConfig {

    public static String baseUrl = "https://api.example";
    public static String gatewayUrl = "https://gateway.example";
    public static String defaultUrl = gatewayUrl;

}
