/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeF
  extends FileType
{
  public FileTypeF(int code)
  {
    super(code);
  }
}
