package com.velvatra.type;

/**
 * Adds nothing to FileType beyond being a distinct type.
 */
public class FileTypeC
  extends FileType
{
  public FileTypeC(int paramInt)
  {
    super(paramInt);
  }
}
