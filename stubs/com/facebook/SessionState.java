package com.facebook;

/** Stand-in for the Facebook SDK's session states (a sign-in service). */
public enum SessionState {
}
