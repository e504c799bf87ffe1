package com.selrorio;

/** AdListener under the name some screens use. */
public class AdListener2 extends AdListener {
}
