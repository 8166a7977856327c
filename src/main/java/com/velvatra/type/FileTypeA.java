/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeA
  extends FileType
{
  public FileTypeA(int code)
  {
    super(code);
  }
}
