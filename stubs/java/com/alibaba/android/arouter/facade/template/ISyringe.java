/*
 * Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe (arouter-api runs
 * its routes from dex files that don't exist under Robolectric; see ARouter in this folder): the
 * interface of the generated <Class>$$ARouter$$Autowired injectors.
 */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
