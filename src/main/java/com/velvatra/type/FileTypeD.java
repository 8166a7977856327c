/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeD
  extends FileType
{
  public FileTypeD(int code)
  {
    super(code);
  }
}
