/*
 * Static helpers that read a field, write a field or call a method by name through reflection,
 * making the member accessible first. Any failure, such as a missing member, is logged as a
 * warning under TAG. getField and invokeMethod then return null, and setField does nothing.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
	private static final String TAG = "lanbetra.toolbox.full.quietnotification_plugin.view.q";
	
	public static Object getField(Class<?> myClass, String fieldName, Object instance) {
		try {
			// getDeclaredField only finds members declared on myClass itself, not inherited ones,
			// so the declaring class must be passed.
			Field declaredField = myClass.getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			return declaredField.get(instance);
		} catch (Exception e) {
			Log.w(TAG, Log.getStackTraceString(e));
		}
		return null;
	}
	
	public static void setField(Class<?> myClass, String fieldName, Object instance, Object fieldValue) {
		try {
			Field declaredField = myClass.getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			declaredField.set(instance, fieldValue);
		} catch (Exception e) {
			Log.w(TAG, Log.getStackTraceString(e));
		}
	}
	
	public static Object invokeMethod(Class<?> myclass, String methodName, Class<?>[] argumentTypes, Object instance, Object... arguments) {
		try {
			Method declaredMethod = myclass.getDeclaredMethod(methodName, argumentTypes);
			declaredMethod.setAccessible(true);
			// instance may be null for static methods; an exception thrown by the target method
			// also ends in the catch and gives null.
			return declaredMethod.invoke(instance, arguments);
		} catch (Exception e) {
			Log.w(TAG, Log.getStackTraceString(e));
		}
		return null;
	}
}
