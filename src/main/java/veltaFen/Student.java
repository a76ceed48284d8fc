/*
 * Plain record of one student, with package-private fields that Classroom reads directly.
 */
package veltaFen;

class Student {
    String name;
    String sex;
    double age;
    double height;
    double weight;

    public Student(String name, String sex, double age, double height, double weight) {
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }
}
