package com.selrorio;

/** AdListener under the name some screens use. */
public class AdLoadListener extends AdListener {
}
