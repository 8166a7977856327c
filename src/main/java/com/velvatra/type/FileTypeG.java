/*
 * Subclass of FileType adding no state; its constructor only forwards code.
 */
package com.velvatra.type;

public class FileTypeG
  extends FileType
{
  public FileTypeG(int code)
  {
    super(code);
  }
}
