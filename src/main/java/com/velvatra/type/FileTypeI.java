/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeI
  extends FileType
{
  public FileTypeI(int code)
  {
    super(code);
  }
}
