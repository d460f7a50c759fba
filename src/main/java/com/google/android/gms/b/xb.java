/*
 * Declares xb as a class with no members of its own that implements ap.
 */
package com.google.android.gms.b;

public class xb implements ap
{
}
