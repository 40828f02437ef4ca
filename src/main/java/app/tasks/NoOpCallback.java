package app.tasks;

public final class NoOpCallback implements j2.b_2 {
}
