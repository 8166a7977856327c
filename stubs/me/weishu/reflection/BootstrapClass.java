/*
 * Stand-in for BootstrapClass of the FreeReflection library (me.weishu:free_reflection), which is
 * not served on Maven Central. Own code: it lifts the hidden-API restrictions of Android 9+ by
 * calling VMRuntime.setHiddenApiExemptions(new String[]{"L"}), which exempts every class (all
 * descriptors start with "L"). The VMRuntime methods are looked up through Class.getDeclaredMethod
 * called reflectively, so the lookup is made on behalf of the framework rather than the app.
 */
package me.weishu.reflection;

import java.lang.reflect.Method;

public class BootstrapClass {

    /**
     * True when the exemption was set, false when any step failed.
     */
    public static boolean exemptAll() {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                    "setHiddenApiExemptions", new Class[]{String[].class});

            Object runtime = getRuntime.invoke(null);
            setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
