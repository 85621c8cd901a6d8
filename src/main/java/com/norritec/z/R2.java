/*
 * Mutable holder for a name, an int result, three int scores and a male flag, with plain getters
 * and setters. Instances are passed into MyHelper's native methods and into a reflective call in
 * com.norritec.x.e.Activity_e. Callers read the fields back afterward, for example get_name in
 * com.norritec.z.Activity_e and is_male in the other Activity_e.
 */
package com.norritec.z;

public class R2 {
    String name;
    int result, english_score, math_score, physics_score;
    boolean male;

    public R2() {
        // The name defaults to empty rather than null, so callers can call contains on get_name()
        // for an untouched instance.
        name = "";
        result = 0;
        english_score = 0;
        math_score = 0;
        physics_score = 0;
        male = false;
    }

    public int get_english_score() {
        return english_score;
    }

    /**
     * Leaves out physics_score and male; a fresh instance gives {name:, result:0, english_score:0,
     * math_score:0}.
     */
    public String get_info() {

        String s = "";
        s="name:"+name;
        s+=", result:"+result;
        s+=", english_score:"+english_score;
        s+=", math_score:"+math_score;

        return "{"+s+"}";
    }

    public int get_math_score() {
        return math_score;
    }

    public String get_name() {
        return name;
    }

    public int get_physics_score() {
        return physics_score;
    }

    public int get_result()
    {
        return result;
    }

    public boolean is_male()
    {
        return male;
    }

    public void set_english_score(int english_score) {
        this.english_score = english_score;
    }

    public void set_male(boolean male)
    {
        this.male = male;
    }

    public void set_math_score(int math_score) {
        this.math_score = math_score;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public void set_physics_score(int physics_score) {
        this.physics_score = physics_score;
    }

    public void set_result(int result)
    {
        this.result = result;
    }


}
