/*
 * Declares no methods; FileIndexManager implements it.
 */
package com.velvatra.index;

public interface FileIndexer
{
}
