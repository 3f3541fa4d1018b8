// Stand-in for the SDK's AuthenticationKey: the real one decodes the hidden server address into AllPrefs.
// By the owner's rule nothing is decoded here: both methods leave AllPrefs as they are, and the address
// is a setting (AllPrefs' DownloadURL and FileName).
package com.jallevio.moreapp;

import android.content.Context;

public class AuthenticationKey {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String values, String name, String mode,
                                                                    Context context, int encCode, int decCode) {
    }

    public static void CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(String values, String name, String mode,
                                                                 Context context, int encCode, int decCode) {
    }
}
