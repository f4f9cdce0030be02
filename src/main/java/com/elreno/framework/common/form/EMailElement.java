/*
 * TextElement that, after the inherited check passes, requires a non-null value to contain both
 * '.' and '@'.
 */
package com.elreno.framework.common.form;

/**
 * <p>Title: EMailElement</p>
 * <p>Description: E-MAIL 类型的元素类,有有效性检验</p>
 */
public class EMailElement extends TextElement {

  public  EMailElement() {
  }

  public EMailElement(boolean allowNull) {
    super(allowNull);
  }
  public boolean validate() {
    if(super.validate()){
      // A null value is accepted when nulls are allowed.
      if(this.isAllowNull()&&this.getValue()==null){
        return true;
      }else{
        if(this.getValue()!=null){
          if(this.getValue().indexOf(".")==-1
                  ||this.getValue().indexOf("@")==-1){
            this.setErrorMessage("\u60a8\u8f93\u5165\u7684\u4e0d\u662f\u5408\u6cd5\u7684\u7535\u5b50\u90ae\u4ef6\u5730\u5740\u683c\u5f0f");
            return false;
          }
        }
      }
      return true;
    }
    return false;

  }
}
