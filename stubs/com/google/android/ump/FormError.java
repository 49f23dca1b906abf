// Stand-in for the consent SDK: a consent error, passed to OnConsentInfoUpdateFailureListener. The stand-in never
// reports one.
package com.google.android.ump;

/**
 * Carries no error code or message, unlike the SDK's FormError.
 */
public class FormError {
}
