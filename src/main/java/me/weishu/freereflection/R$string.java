/*
 * Holds the integer identifier of the app_name string resource; the private constructor prevents
 * instances.
 */
package me.weishu.freereflection;

public final class R$string {
    public static final int app_name = 2131624006;

    private R$string() {
    }
}
