/*
 * A plain stand-in for the Batch push SDK's Config (see Batch.java in this folder); the API key is
 * ignored.
 */
package com.batch.android;

public final class Config {

    public Config(String apiKey) {
    }
}
