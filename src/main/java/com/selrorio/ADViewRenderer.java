package com.selrorio;

/** AdRenderer under the name CleanHomeFragment uses. */
public interface ADViewRenderer extends AdRenderer {
}
