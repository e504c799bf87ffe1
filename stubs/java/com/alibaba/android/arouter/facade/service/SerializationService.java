/*
 * Stand-in for ARouter's com.alibaba.android.arouter.facade.service.SerializationService (see
 * ARouter in this folder). The generated injectors only ask ARouter for it and never call it, and
 * the app provides no implementation, so it is just the type.
 */
package com.alibaba.android.arouter.facade.service;

/**
 * Empty; ARouter's declares conversion methods.
 */
public interface SerializationService {
}
