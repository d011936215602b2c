package net.method;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
