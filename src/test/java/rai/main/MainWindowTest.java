/*
 * Starts the main window once for all tests, with standard output captured in a buffer, then
 * checks its behaviour only through buttons and waits: the plus and minus temperature buttons, the
 * shown and printed Pot, Min and Luck times against the fuzzy engine, the people count, the
 * halving of the crowd and the door countdown. All tests share the one window and its state, so
 * each first sets the temperatures it needs through hueco or trasLeer before it checks anything.
 */
package rai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rai.main.Ventana.ajustar;
import static rai.main.Ventana.boton;
import static rai.main.Ventana.esperar;
import static rai.main.Ventana.icono;
import static rai.main.Ventana.muestra;
import static rai.main.Ventana.pulsar;
import static rai.main.Ventana.tiempos;
import static rai.main.Ventana.trasLeer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainWindowTest {

	/**
	 * Holds everything the window prints, so cadaSegundoMuestraEImprimeLosTresTiempos can search
	 * it for the printed line.
	 */
	private static final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private static MainWindow v;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Redirected before main runs, so the first prints already land in salida; autoflush makes
		// each println visible to the polling test at once.
		System.setOut(new PrintStream(salida, true));
		MainWindow.main(null);
		esperar("la ventana", () -> MainWindow.yo != null && MainWindow.yo.frame.isVisible(), 5000);
		v = MainWindow.yo;
	}

	/** Deja la diferencia de temperaturas en hueco y espera a que Pot la refleje. */
	private static void hueco(int hueco) throws Exception {
		// Both fields change in one Swing task right after a Pot write, so the next write uses the
		// new pair; hueco(12) leaves TInt at 25 and TExt at 37.
		trasLeer(v.Pot, () -> {
			ajustar(v.TInt, 25);
			ajustar(v.TExt, 25 + hueco);
		});
		// The expected times come from a fresh engine for the current crowd and gap, compared as
		// exact Double.toString text.
		esperar("resultados", () -> muestra(tiempos(v.getGente(), hueco), v.Pot, v.Min, v.Leiz), 3000);
	}

	private static boolean cerrada() {
		return "Cerrado".equals(String.valueOf(v.getEst())) && icono(v.PuertaIcono).equals("Close.gif");
	}

	@Test
	public void losBotonesCambianLasTemperaturasDeUnoEnUno() throws Exception {
		trasLeer(v.Pot, () -> {
			ajustar(v.TExt, 25);
			ajustar(v.TInt, 25);
		});
		// Each step runs between two Pot writes; one plus on TExt at 25 gives 26, and two minus on
		// TInt give 23 while TExt stays at 26.
		trasLeer(v.Pot, () -> boton(v.TExt.getParent(), "+").doClick(0));
		assertEquals("26", v.TExt.getText());
		trasLeer(v.Pot, () -> {
			boton(v.TInt.getParent(), "-").doClick(0);
			boton(v.TInt.getParent(), "-").doClick(0);
		});
		assertEquals("23", v.TInt.getText());
		assertEquals("26", v.TExt.getText());
	}

	/** Sin pintar entre una pulsación y otra, el hilo de Swing pasa casi todo el tiempo en setText. */
	@Test
	public void pulsarLasTemperaturasSinPausaNoDetieneLosResultados() throws Exception {
		// The listeners are called directly inside one Swing task for four seconds, so nothing
		// repaints in between; hueco must still see fresh results within three seconds afterwards.
		SwingUtilities.invokeAndWait(() -> {
			long fin = System.currentTimeMillis() + 4000;
			while (System.currentTimeMillis() < fin) {
				boton(v.TExt.getParent(), "+").getActionListeners()[0].actionPerformed(null);
				boton(v.TExt.getParent(), "-").getActionListeners()[0].actionPerformed(null);
			}
		});
		hueco(10);
	}

	@Test
	public void pasarPersonasSumaYAbreLaPuerta() throws Exception {
		hueco(12);
		// The door may still be open from an earlier test, so the count is taken only once it
		// reads closed.
		esperar("puerta cerrada", MainWindowTest::cerrada, 25000);
		int antes = v.getGente();
		pulsar(boton(v.frame, "Pasar Persona"));
		// One press adds one person and opens the door with no wait; the five-person button then
		// brings the total to antes plus 6.
		assertEquals(Integer.toString(antes + 1), v.GentesLabel.getText());
		assertEquals("Abierto", String.valueOf(v.getEst()));
		assertEquals("Open.gif", icono(v.PuertaIcono));
		pulsar(boton(v.frame, "Pasar 5 Personas"));
		assertEquals(Integer.toString(antes + 6), v.GentesLabel.getText());
		assertEquals(antes + 6, v.getGente());
	}

	@Test
	public void cadaSegundoMuestraEImprimeLosTresTiempos() throws Exception {
		hueco(10);
		double[] t = tiempos(v.getGente(), 10);
		// The doubles join the text through Double.toString, and there is no space after "Luck:".
		esperar("la línea impresa", () -> salida.toString().contains(
				"Pot: " + t[0] + " Min: " + t[1] + " Luck:" + t[2] + System.lineSeparator()), 3000);
	}

	@Test
	public void cadaOnceSegundosLaGenteSeReduceALaMitad() throws Exception {
		hueco(25);
		// Starting from zero, five people must drop to 2 by integer halving within the 12.5 s
		// wait.
		SwingUtilities.invokeAndWait(() -> v.setGente(0));
		pulsar(boton(v.frame, "Pasar 5 Personas"));
		esperar("5 / 2 = 2", () -> v.GentesLabel.getText().equals("2"), 12500);
		assertEquals(2, v.getGente());
	}

	@Test
	public void laPuertaCuentaLosSegundosDePotYSeCierra() throws Exception {
		hueco(12);
		esperar("puerta cerrada", MainWindowTest::cerrada, 25000);
		// The countdown starts at Pot cut down to whole seconds, so a Pot of 3.7 shows 3, and the
		// text is cleared once the door closes.
		String segundos = Integer.toString((int) Math.floor(Double.parseDouble(v.Pot.getText())));
		pulsar(boton(v.frame, "Pasar Persona"));
		esperar("la cuenta atrás", () -> v.PuertaIcono.getText().equals(segundos), 1000);
		esperar("el cierre", MainWindowTest::cerrada, 6000);
		assertEquals("", v.PuertaIcono.getText());

		// With a gap of 25 Pot falls below one second, so the door shuts again within 900 ms of a
		// person passing.
		hueco(25);
		assertTrue(Double.parseDouble(v.Pot.getText()) < 1);
		pulsar(boton(v.frame, "Pasar Persona"));
		esperar("el cierre inmediato", MainWindowTest::cerrada, 900);
	}
}
