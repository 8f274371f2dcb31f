/*
 * Maps service error names to enum constants, with UnKnown as the fallback for any unmatched
 * string.
 */
package com.torronex.hueservice.bean;

public enum ServiceErrorType {
    UnKnown(""),
    UserNotConfirmedException("UserNotConfirmedException"),
    NotAuthorizedException("NotAuthorizedException"),
    UsernameExistsException("UsernameExistsException"),
    CodeMismatchException("CodeMismatchException"),
    InvalidPasswordException("InvalidPasswordException"),
    MeshAddressExisted("MeshAddressExisted");

    private String message;
    ServiceErrorType(String message){
        this.message = message;
    }

    /**
     * Matches the exact, case-sensitive name: "CodeMismatchException" yields
     * CodeMismatchException, while "codeMismatch" falls through to UnKnown. A null value throws
     * NullPointerException from the string switch.
     */
    public static ServiceErrorType getType(String value){
            switch (value){
            case "UserNotConfirmedException": return UserNotConfirmedException;
            case "NotAuthorizedException": return NotAuthorizedException;
            case "UsernameExistsException": return UsernameExistsException;
            case "CodeMismatchException": return CodeMismatchException;
            case "InvalidPasswordException": return InvalidPasswordException;
            case "MeshAddressExisted":return MeshAddressExisted;
        }

        return UnKnown;
    }
}
