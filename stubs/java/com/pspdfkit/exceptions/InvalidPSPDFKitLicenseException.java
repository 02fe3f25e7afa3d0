// Stand-in for PSPDFKit (not served): the licence error that a save may throw. Nothing here
// grants a licence; the stand-in document never throws it.
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
