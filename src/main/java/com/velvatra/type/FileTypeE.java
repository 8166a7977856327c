/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeE
  extends FileType
{
  public FileTypeE(int code)
  {
    super(code);
  }
}
