package org.fenlario.license;

/**
 * Each constant prints as "LICENSE." plus its number, e.g. LICENSE_EXPIRED is "LICENSE.1000".
 * Nothing enforces unique numbers, so reusing one would make two errors print alike.
 */
public enum LicenseErrors {

    /* License Expired */
    LICENSE_EXPIRED(1000),

    /* License Permission is Not Permitted */
    LICENSE_NOT_PERMITTED(1001),

    /* System thumbprint changed */
    SYSTEM_THUMB_PRINT_CHANGED(1002),

    /* License Not Permitted Product */
    LICENSE_NOT_PERMITTED_PRODUCT(1003),

    /* License Invalid Issued Date */
    LICENSE_INVALID_ISSUE_DATE(1004),

    ADD_ON_MODULES_NOT_SUPPORTED(1005),

    UNEXPECTED_UPLOADED_LICENSE(1006),

    /* Capacity setting value of platform license mismatch */
    LICENSE_CAPACITY_SETTING_MISMATCH(1007),

    /* Dependent license not exist */
    MISSING_DEPENDENT_LICENSE(1008),

    LICENSE_COMPONENT_ERROR(2000),

    /* License Request Code Missing */
    MISSING_LICENSE_REQUEST_CODE(2001),

    LICENSE_SERVER_GENERIC_ERROR(3000),

    INVALID_SERVER_PARAMETERS(3001),

    UNSUPPORTED_LICENSE_KEY_STORE_TYPE(3002),

    LICENSE_KEY_STORE_ERROR(3003),

    LICENSE_PUBLIC_KEY_ERROR(3004),

    LICENSE_CLIENT_ERROR(3200),

    MISSING_LICENSE_CLIENT_FILE(3201),

    CONNECT_TO_SERVER_ERROR(3202),

    LOGIN_TO_SERVER_ERROR(3203),

    API_TO_SERVER_ERROR(3204),

    INVALID_LICENSE_CAPACITY_VIEW(3205),

    REMOTE_LICENSE_ERROR(3400),

    REMOTE_LICENSE_EXPIRED(3401),

    /* remote license capacity is lower than required */
    REMOTE_LICENSE_CAPACITY_LOWER(3403),

    REMOTE_LICENSE_INVALID_PRODUCT(3412);


    private String code;

    LicenseErrors(int id) {
        this.code = String.format("LICENSE.%s", id);
    }

    /**
     * Returns the code string, not the constant name.
     */
    @Override
    public String toString() {
        return this.code;
    }
}
