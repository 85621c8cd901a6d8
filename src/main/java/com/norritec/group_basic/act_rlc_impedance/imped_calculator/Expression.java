package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import java.io.Serializable;
import java.util.ArrayList;

import app.expression.ImpedanceHolder;
import app.expression.ImpedanceValue;
import app.util.Logger;
import org.apache.commons.math3.complex.Complex;

/**
 * An expression is made up of items (String or ImpedanceHolder)
 * ArrayList items stores them in the sequence inserted.
 * Calculation is done with each item processed individually
 */
public class Expression implements Serializable {
    final String tag = "EECAL";

    final int opNone = 0;
    final int opDivide = 1; // "/"
    final int opParallel = 2;   //  "//"
    final int opAdd = 3;    //  "+"

    double defaultValue=1;
    /**
     * Tokens in input order: the strings "(", ")", "/", "//", "+" and Resistor, Inductor or
     * Capacitor objects.
     */
    ArrayList items = new ArrayList();     //items can be String or ImpedanceHolder


    public Expression() {

    }


    public int get_item_size() {
        return items.size();
    }

    public int get_component_count() {
        int cnt = 0;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof ImpedanceHolder) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * opNone returns z1 unchanged; an unknown op code returns zero. Parallel is 1/(1/z1 + 1/z2),
     * so 100 // 100 gives 50.
     */
    public Complex cal(Complex z1, int op, Complex z2) {
        Complex z = new Complex(0, 0);

        switch (op) {
            case opNone:    // no operation. return result
                return z1;
            case opDivide:
                return z1.divide(z2);
            case opParallel:
                return (z1.reciprocal().add(z2.reciprocal())).reciprocal();
            case opAdd:
                return z1.add(z2);
        }
        return z;
    }

    /**
     * Returns null on a syntax error. Works on a copy, so items are unchanged. Brackets are
     * reduced innermost first. The rest is then evaluated strictly left to right with no
     * precedence, so 1+2/3 gives 1, not 1.67. An empty expression evaluates to zero.
     */
    public Complex calculate_nullable() {
        Complex z = new Complex(0, 0);

        //transcribe to Object type
        ArrayList<Object> list = new ArrayList<>();
        // Only strings and R/L/C items are copied; items of any other type are dropped from the
        // evaluation.
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof String) {
                String s = (String) items.get(i);
                list.add(new String(s));
                continue;
            }
            if (obj instanceof Resistor) {
                Resistor r = (Resistor) obj;
                list.add(r.my_clone());
                continue;
            }
            if (obj instanceof Inductor) {
                Inductor ind = (Inductor) obj;
                list.add(ind.my_clone());
                continue;
            }
            if (obj instanceof Capacitor) {
                Capacitor cap = (Capacitor) obj;
                list.add(cap.my_clone());
            }
        }

        //find innermost bracket  (.....)
        boolean error = true;

        // Each pass replaces one bracket pair by a single value, so the loop ends once no complete
        // pair remains. An unmatched "(" or ")" stays in the list and makes the final pass fail.
        while (true) {
            BracketRange bt; // record new bracket range
            bt = find_bracket_index_nullable(list);  // list record "(" and ")" index

            if (bt == null) {
                // cannot find new bracket. terminate loop
                break;
            }
            //  found "(" and ")", then calculate the result
            boolean bRet = true;
            bRet = cal_group_nullable2(list, bt, true);
            error = bRet;
            if (error == false) break;


            Logger.debug(tag, "calculate: bt=" + bt.describe());
        }

        if (error == false) {
            return null;
        }
        // A single element needs no final pass.
        if (list.size() == 1) {
            error = true;
        } else {
            // Remaining part is A+B/C
            BracketRange bt_calc = new BracketRange(0, list.size() - 1);
            error = cal_group_nullable2(list, bt_calc, false);
        }

        if (error == false) {
            return null;
        }
        // A lone component (no operator) is still a component, not an ImpedanceValue.
        if (list.get(0) instanceof ImpedanceHolder) {
            ImpedanceHolder zv = (ImpedanceHolder) list.get(0);
            return zv.get_impedance();
        }
        return null;
    }

    /**
     * Add object to item list
     *
     * @param obj
     */
    public void add_object(Object obj) {
        items.add(obj);
    }

    /**
     * Find the innermost bracket index pair
     *
     * @param list
     * @return BracketRange object, or null if no complete pair is found
     */
    public BracketRange find_bracket_index_nullable(ArrayList<Object> list) {
        int i;

        BracketRange bt = new BracketRange();
        for (i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof String) {
                String s = (String) obj;
                if (s.compareTo("(") == 0) {    //set start index
                    bt.setStart(i);
                }
                if (s.compareTo(")") == 0) {   //set end index. exit loop. inner loop found
                    if (bt.hasStart()) {
                        bt.setEnd(i);
                        break;
                    }
                }
            }
        }
        if (bt.isComplete()) {
            return bt;
        } else {
            return null;
        }
    }

    /**
     * map operator string to operator code
     *
     * @param s "/", "//" or "+"
     * @return opDivide, opParallel, opAdd, or opNone if not an operator
     */
    public int get_operator_from_string(String s) {
        // Exact matches only, so "//" is never taken for "/".
        if (s.compareTo("/") == 0) {
            return opDivide;
        } else if (s.compareTo("//") == 0) {
            return opParallel;
        } else if (s.compareTo("+") == 0) {
            return opAdd;
        }
        return opNone;
    }

    /**
     * Evaluate impedance, operator, impedance, ... from left to right within the range,
     * then replace the whole range in the list by the result.
     *
     * @param list
     * @param br
     * @param has_bracket range starts with "(" and ends with ")"
     * @return false on syntax error
     */
    private boolean cal_group_nullable2(ArrayList<Object> list, BracketRange br, boolean has_bracket) {
        Complex result=new Complex(0,0);
        Complex temp=new Complex(0,0);
        int op=opNone;

        int idx= br.start;
        int end_idx= br.end;
        if (has_bracket) {
            idx++;
            end_idx--;
        }
        // 1=expect 1st impedance, 2=expect operator, 3=expect impedance, 4=expect operator or end
        int state=1;

        // Each operator is applied to the running result as soon as its right operand arrives,
        // which gives the left-to-right evaluation.
        for (int i=idx;i<=end_idx;i++)
        {
            Object obj=list.get(i);
            Complex z=null;
            if (obj instanceof ImpedanceHolder) {
                z=((ImpedanceHolder) obj).get_impedance();
            }
            int current_op=opNone;

            if (obj instanceof  String) {
                current_op=get_operator_from_string( (String) obj );
            }

            switch (state)
            {
                case 1: // start state
                    if (z==null) return false;
                    //get first impedance
                    result=z;
                    state++;
                    break;
                case 2: // got 1st impedance, expect operator
                    if (current_op==opNone) return false;
                    op=current_op;
                    state++;
                    break;
                case 3: // got op, expect impedance
                    if (z==null) return false;
                    temp=cal(result,op,z);
                    result=temp;
                    state++;
                    break;
                case 4: // got impedance, expect op or bracket end
                    if (current_op==opNone) return false;
                    op=current_op;
                    state=3;
                    break;

            }
        }

        // a trailing operator or an empty bracket pair is a syntax error
        if (state==3 || (has_bracket && state==1)) return false;

        ImpedanceValue zv=new ImpedanceValue(result);

        //now calculate finished. remove and add items
        for(int i=br.start; i<=br.end; i++) {
            list.remove(br.start);
        }

        // The result takes the place of the removed range, so an enclosing group sees it as one
        // impedance.
        list.add(br.start, zv);

        return true;
    }

    /**
     * generate object containing LCR expression
     * type=0 -->  R+C
     * type=1 -->  R+L
     * type=2 -->  L+C
     * type=3 -->  R+L+C
     * type=4 -->  R//C
     * type=5 -->  R//L
     * type=6 -->  L//C
     * type=7 -->  R//L//C
     *
     * @param type
     * @param R
     * @param L
     * @param C
     */
    public static Expression get_expression(int type, Resistor R, Inductor L, Capacitor C) {
        Expression obj = new Expression();
        switch (type) {
            case 0:
                obj.add_object(R);
                obj.add_object("+");
                obj.add_object(C);
                break;
            case 1:
                obj.add_object(R);
                obj.add_object("+");
                obj.add_object(L);
                break;

            case 2:
                obj.add_object(L);
                obj.add_object("+");
                obj.add_object(C);
                break;

            case 3:
                obj.add_object(R);
                obj.add_object("+");
                obj.add_object(L);
                obj.add_object("+");
                obj.add_object(C);
                break;
            case 4:
                obj.add_object(R);
                obj.add_object("//");
                obj.add_object(C);
                break;
            case 5:
                obj.add_object(R);
                obj.add_object("//");
                obj.add_object(L);
                break;

            case 6:
                obj.add_object(L);
                obj.add_object("//");
                obj.add_object(C);
                break;

            case 7:
                obj.add_object(R);
                obj.add_object("//");
                obj.add_object(L);
                obj.add_object("//");
                obj.add_object(C);
                break;

        }


        return obj;
    }


    //=====================================  utilities ============================= /
    public String dump()    // dump all item
    {
        StringBuilder sbl = new StringBuilder();
        sbl.append("\r\n");

        for (int i = 0; i < items.size(); i++) {
            sbl.append("Item[" + i + "] = ");
            Object obj = items.get(i);

            if (obj.getClass() == String.class) {
                String s = (String) obj;
                sbl.append(s + "\r\n");
                continue;
            }
            if (obj instanceof ImpedanceHolder) {
                ImpedanceHolder holder = (ImpedanceHolder) obj;
                sbl.append(holder.get_impedance_string() + "\r\n");
                continue;
            }

            if (obj instanceof ImpedanceValue) {
                ImpedanceValue res = (ImpedanceValue) obj;
                sbl.append(res.get_impedance_string() + "\r\n");
                continue;
            }
        }
        return sbl.toString();
    }

    public String print_info(boolean print_key) {
        StringBuilder sbl = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);

            if (obj.getClass() == String.class) {
                String s = (String) obj;
                sbl.append(s + " ");
                continue;
            }
            if (obj instanceof ImpedanceHolder) {
                ImpedanceHolder holder = (ImpedanceHolder) obj;
                sbl.append(holder.get_impedance_string() + " ");
                continue;
            }
        }
        return sbl.toString();
    }

    public void clear() {
        items.clear();
    }


    /**
     * Counts non-overlapping occurrences: "////" contains "//" twice.
     */
    public int findString(String source_string, String target_string) {
        int index = 0;
        int cnt = 0;

        while (index != -1) {
            index = source_string.indexOf(target_string, index);
            if (index != -1) {
                cnt++;
                index += target_string.length();
            }
        }
        return cnt;
    }

    /**
     * Only the exact "/" token counts; parallel "//" does not.
     */
    public boolean is_division_found() {
        boolean brr = false;

        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof String) {
                String s = (String) obj;

                if (s.compareTo("/") == 0) {
                    brr = true;
                }
            }
        }
        return brr;
    }

    public boolean is_has_cap_or_ind() {
        boolean brr = false;

        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof Capacitor) {
                brr = true;
            }
            if (obj instanceof Inductor) {
                brr = true;
            }
        }
        return brr;
    }

    /**
     * Only the counts of "(" and ")" are compared, not their order.
     */
    public boolean is_valid_brackets() {
        boolean bBracket = false;

        int cnt_begin = 0;
        int cnt_end = 0;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof String) {
                String s = (String) obj;
                if (s.compareTo("(") == 0)
                    cnt_begin++;
                if (s.compareTo(")") == 0)
                    cnt_end++;
            }
        }

        if (cnt_begin == cnt_end)
            bBracket = true;

        return bBracket;
    }

    /**
     * Changes the frequency in place. Since calculate_nullable works on clones, the frequency must
     * be set before calculating. Resistors are unaffected.
     */
    public void set_freq(double f) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof Capacitor) {
                Capacitor cap = (Capacitor) obj;
                cap.set_freq(f);
                items.set(i, cap);
            }
            if (obj instanceof Inductor) {
                Inductor ind = (Inductor) obj;
                ind.set_freq(f);
                items.set(i, ind);
            }
        }
    }
}
