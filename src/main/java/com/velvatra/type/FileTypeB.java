/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeB
  extends FileType
{
  public FileTypeB(int code)
  {
    super(code);
  }
}
