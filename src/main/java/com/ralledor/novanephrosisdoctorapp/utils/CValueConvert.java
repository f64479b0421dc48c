/*
 * Provides null-tolerant substring helpers and number or boolean parsers that return a default
 * instead of throwing. CString clamps substring bounds to the string's length. CLong, CInt,
 * CBoolean, CDouble and CFloat each pair a one-argument parse, which uses a zero or false default,
 * with a two-argument form that takes the default explicitly. CFloat also formats values through
 * String.format, defaulting to two decimals, and tests whether text parses as a float. The nested
 * classes share no state, and only CString keeps an instance field.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

public class CValueConvert {
    //region 静态类 CString
    public static  class CString{
        private String m_str = "";
        public CString(String str){
            m_str = str;
        }

        /**
         * Returns "" when the stored string is null or iStart passes its end, and clamps iEnd to
         * the length. For "abcdef", (4, 10) gives "ef" and (7, 9) gives "". A negative iStart, or
         * an iStart above the clamped end, still throws StringIndexOutOfBoundsException.
         */
        public String substring(final int  iStart, final int  iEnd){
            if (m_str == null) return "";

            if (iStart > m_str.length()){
                return "";
            }

            int  iEndIndex = iEnd;
            if (iEnd > m_str.length()){
                iEndIndex = m_str.length();
            }
            return m_str.substring(iStart, iEndIndex);
        }


        /**
         * 取右子串, 如果长度不够, 则原串返回
         */
        public static String right(String s, final int rightlength){
            // Null becomes "". For "abcdef" with 2 the result is "ef", and with 10 it is "abcdef".
            // A rightlength of 0 on a non-empty string gives "", and a negative rightlength throws
            // because the start index passes the end.
            if (s == null) s = "";

            else if (s.length() > rightlength){
                s = s.substring(s.length() - rightlength, s.length());
            }
            return s;
        }

        public static String valueOf(final String val) {
            return valueOf(val, "");
        }

        /**
         * The default is returned as given, so passing null for defval can still yield null.
         */
        public static String valueOf(String val, String defval) {
            if (val == null){
              val =  defval;
            }
            return val;
        }

        /**
         * An iStart equal to the length yields "" through String.substring. A negative iStart
         * throws.
         */
        public static String substring(final String  val, final int  iStart){
            if (val == null) return "";

            if (iStart > val.length()){
                return "";
            }

            return val.substring(iStart);
        }


    }
    //endregion

    //region CLong
    public static class CLong{
        //region 常量
        private final static long  LONG_DEFAULT = 0;
        //endregion

        public static long parseLong(String s) {
            return parseLong(s, LONG_DEFAULT);
        }

        /**
         * Any failure keeps the default. For example, "12a", "", " 12" and "9223372036854775808"
         * (one past Long.MAX_VALUE) all return defvalue, because Long.parseLong rejects whitespace
         * and overflow.
         */
        public static long parseLong(String s, long defvalue){
            if (s != null){
                try {
                    defvalue = Long.parseLong(s);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }

            return defvalue;
        }


    }

    //endregion

    //region CInt

    public static class CInt{
        //region 常量
        private final static int  INT_DEFAULT = 0;
        //endregion

        public static int parseInt(String s) {
            return parseInt(s, INT_DEFAULT);
        }

        /**
         * Integer.parseInt rejects decimals and overflow, so both "3.5" and "2147483648" return
         * defvalue.
         */
        public static int parseInt(String s, int defvalue){
            if (s != null){
                try {
                    defvalue = Integer.parseInt(s);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }

            return defvalue;
        }

    }
    //endregion

    //region CBoolean

    public static class CBoolean{
        //region 常量
        private final static boolean BOOLEAN_DEFAULT = false;
        //endregion

        public static boolean parseBoolean(String s) {
            return parseBoolean(s, BOOLEAN_DEFAULT);
        }

        /**
         * The default applies only to null or "". Boolean.parseBoolean never throws and returns
         * true only for "true" in any case, so parseBoolean("yes", true) returns false.
         */
        public static boolean parseBoolean(String s, boolean defvalue){
            if (s != null && ! s.equals("")){
                try {
                    defvalue = Boolean.parseBoolean(s);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }

            return defvalue;
        }


    }
    //endregion

    //region CDouble
    public static class CDouble{
        //region 常量
        private final static double  DOUBLE_DEFAULT = 0;
        //endregion

        public static double parseDouble(String s) {
            return parseDouble(s, DOUBLE_DEFAULT);
        }

        /**
         * Unlike the integer parsers, Double.parseDouble trims whitespace and accepts forms such
         * as "NaN" and "1e3". So " 1.5 " gives 1.5 and "1e3" gives 1000.0.
         */
        public static double parseDouble(String s, double defvalue){
            if (s != null){
                try {
                    defvalue = Double.parseDouble(s);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }

            return defvalue;
        }


    }
    //endregion

    //region CFloat
    public static class CFloat{
        //region 常量
        private final static float FLOAT_DEFAULT = 0.00f;
        //endregion

        public static float parseFloat(String s) {
            return parseFloat(s, FLOAT_DEFAULT);
        }

        /**
         * Behaves like parseDouble but yields a float, so precision is lost beyond about seven
         * significant digits.
         */
        public static float parseFloat(String s, float defvalue){
            if (s != null){
                try {
                    defvalue = Float.parseFloat(s);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }

            return defvalue;
        }

        /**
         * Null or "" gives "", while non-numeric text is formatted as 0. With the default format,
         * "3.456" gives "3.46" and "abc" gives "0.00". String.format uses the default locale, so
         * the decimal separator follows device settings. A fmt without a float conversion, such as
         * "%d", throws IllegalFormatConversionException.
         */
        public static String toFmtString(final String val, String fmt) {
            if (val == null){
                return "";
            }

            if (val.equals("")){
                return "";
            }
            if (fmt == null || fmt.equals("")){
                fmt = "%.2f";
            }

            float fval = parseFloat(val, 0);
            return String.format(fmt, fval);
        }

        public static String toFmtString(final float fval, String fmt) {
            if (fmt == null || fmt.equals("")){
                fmt = "%.2f";
            }
            return String.format(fmt, fval);
        }
        /**
         * 是否有效的数字
         */
        public static boolean isDigital(String val){
            // Null makes Float.parseFloat throw NullPointerException, which is caught, so the
            // result is false. Because parsing trims and accepts special forms, " 1.5" and "NaN"
            // both count as valid.
            boolean bRet = false;
            try{
                Float.parseFloat(val);
                bRet = true;
            }catch(Exception e){
            }

            return bRet;
        }
    }

    //endregion


}
