/*
 * String element whose value is checked and converted through a SyscodeBase, taken from a new
 * SyscodeFactory on each call and keyed by dmlx. validate first applies the required check, then
 * treats a null getMultDms result as an invalid value. getCode returns getMultDms for the value,
 * and setCode stores getMultHzs of the given code as the value. Each lookup is skipped when dmlx
 * is -1 or no SyscodeBase is available.
 */
package com.elreno.framework.common.form;

/**
 * <p>Title: CodeElement </p>
 * <p>Description:代码类Element </p>
 */
public class CodeElement extends StringElement{
  /**
   * -1 turns off every lookup.
   */
  private int dmlx=-1;

  /**
   * This constructor makes the value required.
   */
  public CodeElement(int dmlx) 
  {
    this.setAllowNull(false);
    this.dmlx=dmlx;
  }

  public CodeElement(int dmlx,boolean allowNull) 
  {
    this.setAllowNull(allowNull);
    this.dmlx=dmlx;
  }

  public boolean validate() {
    if(!this.isAllowNull()) {
      // A value that is null or only whitespace counts as blank.
      if(this.getValue()==null||this.getValue().trim().equals("")){
        this.setErrorMessage("\u6b64\u9879\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        return false;
      }
    }
    if(this.getValue()!=null && !this.getValue().trim().equals("")){
      com.elreno.framework.common.actions.SyscodeFactory syscodefactory = new com.elreno.framework.common.actions.SyscodeFactory();
      com.elreno.framework.common.actions.SyscodeBase syscodebase = syscodefactory.getSyscodeBase();
      // Without a SyscodeBase, or with dmlx at -1, any non-blank value passes.
      if(this.getDmlx()!=-1 && syscodebase!=null){
        if (syscodebase.getMultDms(this.getDmlx(),this.getValue())==null) {
          this.setErrorMessage("\u8f93\u5165\u4e0d\u6b63\u786e");
          return false;
        }
      }
    }
    return true;
  }
  
  public int getDmlx() {
    return dmlx;
  }
  public void setDmlx(int dmlx){
  	this.dmlx=dmlx;
  }
  public String getCode()
  {
   // Unlike validate, this test does not trim, so a value of only spaces still goes to the lookup.
   if(this.getValue()!=null&&!this.getValue().equals(""))
    {
      com.elreno.framework.common.actions.SyscodeFactory syscodefactory = new com.elreno.framework.common.actions.SyscodeFactory();
      com.elreno.framework.common.actions.SyscodeBase syscodebase = syscodefactory.getSyscodeBase();
      if(this.getDmlx()!=-1 && syscodebase!=null)
        return syscodebase.getMultDms(this.getDmlx(),this.getValue());
      else
        return null;
    }else
      return null;
  }
  public void setCode(String code)
  {
      com.elreno.framework.common.actions.SyscodeFactory syscodefactory = new com.elreno.framework.common.actions.SyscodeFactory();
      com.elreno.framework.common.actions.SyscodeBase syscodebase = syscodefactory.getSyscodeBase();
      // When no lookup is possible, the current value is left unchanged.
      if(this.getDmlx()!=-1 && syscodebase!=null){
        this.setValue(syscodebase.getMultHzs(dmlx,code));
      }
  }
}
