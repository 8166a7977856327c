/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeJ
  extends FileType
{
  public FileTypeJ(int code)
  {
    super(code);
  }
}
