package com.jalvonia.server;

/** One API endpoint of the stub server: returns the envelope's data or throws ApiError. */
public interface Handler {
    Object handle(Req r) throws ApiError;
}
