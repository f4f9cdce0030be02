/*
 * Builds random Chinese personal names from fixed character tables, and random digit strings, all
 * using Math.random. getAutoName picks a surname, an optional middle character and a given
 * character, choosing each table index through getRandomIntValue.
 */
package com.elreno.framework.common.utils;

public class RandomNameUtil {
    private static final String[] surnames = {"赵", "钱", "孙", "李", "周", "吴", "郑", "王",
                                                 "韩", "陈", "魏", "胡", "秦", "尹", "刘", "姜",
                                                 "张", "西门", "欧阳", "代", "徐", "袁", "林"};

    /**
     * The empty entries let a name skip the middle character. That happens for 2 of the 16 male
     * entries, and for 1 of the 9 female entries below.
     */
    private static final String[] maleMiddleNames = {"小", "志", "祥", "泽", "水", "天", "振", "之",
                                                 "大", "军", "卫", "永", "家", "利", "", ""};
    private static final String[] femaleMiddleNames = {"晓", "美", "华", "静", "丽", "玉", "平", "思",""};
    private static final String[] maleGivenNames = {"松", "军", "山", "宝", "东", "立", "华", "凯", "平", "峰", "键"};
    private static final String[] femaleGivenNames = {"红", "珍", "芹", "洁", "茹", "玉", "华", "宁", "萍", "美", "琳"};

    public RandomNameUtil() {
    }

    public static String getAutoName(int sex) {
        // Only 1 selects the male tables. Every other value, including 0, produces a female name.
        if(sex==1){
           return new StringBuffer().append(surnames[getRandomIntValue(surnames)])
                   .append(maleMiddleNames[getRandomIntValue(maleMiddleNames)])
                   .append(maleGivenNames[getRandomIntValue(maleGivenNames)]).toString();
        }else{
           return new StringBuffer().append(surnames[getRandomIntValue(surnames)])
                   .append(femaleMiddleNames[getRandomIntValue(femaleMiddleNames)])
                   .append(femaleGivenNames[getRandomIntValue(femaleGivenNames)]).toString();
        }
    }

    /**
     * 获得数组内的随机下标，每个下标机会相同
     * @return
     */
    public static int getRandomIntValue(String[] str) {
     try {
        // Math.random() lies in [0, 1), so for a length of 23 the index runs from 0 to 22. The
        // check below only clamps the upper bound.
        int i = (int)(Math.random() * str.length);
        if(i>=str.length){
            i=str.length-1;
        }
        return i;
     }catch (NumberFormatException ex) {
       ex.printStackTrace();
       return 0;
     }
   }
     /**
      * 获得由 flag-1 位随机数字组成的字符串
      * @param flag
      * @return
      */
     public static String getRandom(int flag){
       try{
      String randomStr="";
      // The loop runs flag - 1 times. flag 5 gives four digits such as "0372", with leading zeros
      // kept; flag 1 or less gives an empty string.
      for (int j=1;j<flag ;j++ ){
        int i=(int)(Math.random() * 10);
        randomStr=new StringBuffer().append(randomStr).append(String.valueOf(i)).toString();
      }
      return randomStr;
       }catch(Exception ex){
      ex.printStackTrace();
       }
       return null;
     }

     public static void main(String[] args) {
         System.out.println(RandomNameUtil.getAutoName(1));
         System.out.println(RandomNameUtil.getAutoName(0));
     }
}
