package com.brarotro.exgratia.network;

/**
 * Enum representing the different error codes
 */

public enum ErrorCode {
    NETWORK_ERROR,
    JSON_SYNTAX_MISMATCH,
    UN_KNOWN_ERROR,
    INTERNAL_SERVER_ERROR,
    VALIDATION_ERROR,
    DEFAULT,
    UN_AUTHORIZED,
    JSON_EXCEPTION,
}
