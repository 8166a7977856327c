/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeC
  extends FileType
{
  public FileTypeC(int code)
  {
    super(code);
  }
}
