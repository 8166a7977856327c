/*
 * Holds an int code fixed at construction and exposes it through getCode.
 */
package com.velvatra.type;

public class FileType
{
  private int code;
  
  public FileType(int code)
  {
    this.code = code;
  }
  
  public int getCode()
  {
    return this.code;
  }
}
