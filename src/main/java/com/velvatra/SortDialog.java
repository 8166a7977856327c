/*
 * Package-private class that declares no members of its own.
 */
package com.velvatra;

class SortDialog {}
