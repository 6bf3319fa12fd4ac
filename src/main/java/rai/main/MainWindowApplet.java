/*
 * Simulates a door controller in a fixed-layout Swing window. Buttons set an external and a
 * desired internal temperature and add people to a count, and each people button also opens the
 * door. Once a second, a worker thread takes the count and the absolute temperature difference,
 * runs them through the fuzzy engine, and writes three results as text. A second worker waits for
 * the door to open, counts down the seconds shown in the Pot field on the door label, then closes
 * it. Both workers reach the window through the static `yo`, so they poll until the constructor
 * has set it.
 */
package rai.main;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rai.xfuccy.ControlDePuerta;
import rai.xfuccy.FuzzyInferenceEngine;

/**
 * `init` only delegates to `main`, so starting as an applet or as a program builds the same JFrame
 * and starts both worker threads.
 */
public class MainWindowApplet extends JApplet {

	//----------------------------------------------------------------------
	// Principal
	public static void main(String[] args){
		// Primero construye y muestra
		EventQueue.invokeLater(new Runnable() {
			// Builds the window on the Swing thread; the constructor assigns `yo`, which both
			// workers wait for.
			public void run() {
				try {
					MainWindowApplet window = new MainWindowApplet();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//arranca el diligente
		Thread T = new Thread(new Runnable() {
			
			public void run() {
				// Tick counter for the periodic halving of the people count, counting down from
				// 10.
				int con = 10;
				
				//Verifica que el applet ya este cargado
				while (yo == null);
				// Endless loop, one pass per second of sleep.
				while (true){
					// Espera un tiempo
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// Lee los datos, en el hilo de Swing: setText vacía el campo un instante mientras
					// corre allí, y parseInt fallaría aquí.
					final int[] Dif = new int[1];
					// `invokeAndWait` blocks this worker until `Dif` is filled. `Dif` is new on
					// every tick, so if parsing throws, the exception is printed and the
					// difference used is 0.
					try {
						EventQueue.invokeAndWait(new Runnable() {
							public void run() {
								Dif[0] = Integer.parseInt(yo.getTInt().getText()) - Integer.parseInt(yo.TExt.getText());
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Absolute difference, for example internal 22 and external 30 give -8, stored
					// as 8.0.
					float Diff = (Dif[0] < 0 ? -Dif[0] : Dif[0]);
					// The count is read before any halving is queued, so this tick's inference
					// uses the count as it stood.
					float gentesf = yo.getGente();
					System.out.println(yo.getGente());
					if (con != 0)
							con--;
					else	{
							// Every 11th tick (the counter runs 10 down to 0) the count is halved
							// with integer division, so it decays as a running average: 7 people
							// become 3, then 1, then 0. It runs on the Swing thread, where the
							// buttons add people, so no press is lost in between.
							EventQueue.invokeLater(new Runnable() {
								public void run() {
									yo.setGente(yo.getGente()/2);
								}
							});
							// Restarts the cycle, so halving happens again 11 ticks later.
							con = 10;
					}
					System.out.println("Segundos desde recuento :" + con);
					System.out.println("Gentes en Minuto :" + gentesf + " Diferencia de Temperatura:  " +Diff);
					// Los mete en el controlador difuso.
					double [] a = {gentesf,Diff};
					
					// The input order is people first, then the difference. Result indexes 0, 1
					// and 2 go to Pot, Min and Leiz.
					double [] b = yo.FIE.crispInference(a);
					// Muestra los resultados
					yo.setPot(Double.toString(b[0]));
					yo.setMin(Double.toString(b[1]));
					yo.setLeiz(Double.toString(b[2]));
					System.out.println("Pot: " + b[0] + " Min: " + b[1] + " Luck:" + b[2]);
				}
			}
		});
		T.start();
		
		Thread T2 = new Thread (new Runnable () {


			// Door countdown worker.
			public void run() {
				// Hasta que este cargado el applet y se pueda leer.
				while(yo == null || yo.getEst() == null)
					try {
						// Polls every millisecond until the window exists and `Est` has a value.
						Thread.sleep(1);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				
				while(true){
					// While the state is Cerrado, this loop repeats without sleeping; only a
					// people button setting Abierto starts a countdown.
					if (yo.getEst() == Estado.Abierto){
						 
						// Lee en s
						String Vale =  yo.getPot().getText();
						// Re-reads until Pot holds text, since the parse below throws on an empty
						// string.
						while (Vale.isEmpty())
							Vale = yo.getPot().getText();
						Double Dame = Double.parseDouble(Vale);
						// Whole seconds, for example 7.8 becomes 7. A value below 1 skips the
						// countdown loop and closes the door at once.
						int Dame2 =(int) Math.floor(Dame);
						
						System.out.println("Segundos cierre: " + Dame2);
						try {
							int i;
							// Shows the remaining seconds on the door label, for example 3, 2, 1,
							// one per second.
							for (i = Dame2; i > 0; i--)			{
								yo.getLabel().setText(Integer.toString(i));
								Thread.sleep(1000);
							}	
						
						yo.getLabel().setText("");
						yo.getLabel().setIcon(new ImageIcon(MainWindowApplet.class.getResource("/iconos/Close.gif")));
						// Back to Cerrado, so the outer loop waits for the next button press.
						yo.setEst(Estado.Cerrado);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						
					}
					
				}
			}
			
		});
		T2.start();
	}
	/**
	 * Standalone window holding every component; `initialize` places nothing in the applet's own
	 * content pane.
	 */
	protected JFrame frame;
	protected JTextField TExt;
	protected JTextField TInt;
	protected JTextField Min;
	protected JTextField Pot;
	protected JTextField Leiz;
	protected JLabel PuertaIcono;
	/**
	 * Door state, written by the people buttons on the Swing thread and by the countdown worker.
	 */
	private enum Estado {
		 Abierto , Cerrado
	}
	
	/**
	 * People count: the buttons add to it and the first worker halves it every 11 ticks.
	 */
	protected int gente = 0;
	protected  JLabel GentesLabel;
	/**
	 * Text form of `gente`, kept in step by `setGente`.
	 */
	protected String GentesLabelString = "0";
	/**
	 * Motor Difuso.
	 */
	protected FuzzyInferenceEngine FIE = new ControlDePuerta();
	/**
	 * Instancia actual, usada por los hilos de trabajo.
	 */
	public static volatile MainWindowApplet yo;
	/**
	 * Volatile, so the countdown thread sees the state the buttons write.
	 */
	public volatile Estado Est = Estado.Cerrado;

	public void init()	{
		main(null);
	}
	/**
	 * Create the application.
	 */
	public MainWindowApplet() {
		initialize();
		// `yo` is assigned only after `initialize` returns, so workers that wait for a non-null
		// `yo` always find all fields built.
		yo = this;
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		frame.setBounds(100, 100, 738, 616);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Null layout: every component is placed with absolute `setBounds`, and the window is not
		// resizable, so these coordinates stay valid.
		frame.getContentPane().setLayout(null);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(410, 116, 243, 66);
		frame.getContentPane().add(panel_1);
		panel_1.setLayout(new BorderLayout(0, 0));
		
		JPanel panel_3 = new JPanel();
		panel_1.add(panel_3, BorderLayout.SOUTH);
		
		JButton button_2 = new JButton("+");
		button_2.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent arg0)	{
				// The field is not editable, so only these buttons change it and its text stays an
				// integer, starting from 25.
				TInt.setText(Integer.toString(Integer.parseInt(TInt.getText()) + 1));
			}
		});
		
		panel_3.add(button_2);
		
		TInt = new JTextField();
		TInt.setEditable(false);
		TInt.setHorizontalAlignment(SwingConstants.CENTER);
		TInt.setText("25");
		panel_3.add(TInt);
		TInt.setColumns(10);
		
		JButton button_3 = new JButton("-");
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				TInt.setText(Integer.toString(Integer.parseInt(TInt.getText()) - 1));
			}
		});
		panel_3.add(button_3);
		
		
		JLabel lblTemperaturaInterna = new JLabel("Temperatura Interna Deseada");
		lblTemperaturaInterna.setHorizontalAlignment(SwingConstants.CENTER);
		panel_1.add(lblTemperaturaInterna, BorderLayout.CENTER);
		
		JButton btnPasar = new JButton("Pasar Persona");
		btnPasar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				//Agrega una persona al marcador
				gente++;
				setGente(gente);
				PuertaIcono.setIcon(new ImageIcon(MainWindowApplet.class.getResource("/iconos/Open.gif")));
				Est = Estado.Abierto;
				
				
			}
		});
		btnPasar.setBounds(91, 227, 192, 63);
		frame.getContentPane().add(btnPasar);
		
		JPanel panel = new JPanel();
		panel.setBounds(64, 116, 237, 66);
		frame.getContentPane().add(panel);
		panel.setLayout(new BorderLayout(0, 0));
		
		JPanel panel_2 = new JPanel();
		panel.add(panel_2, BorderLayout.SOUTH);
		panel_2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		
		
		
		JButton button = new JButton("+");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				TExt.setText(Integer.toString(Integer.parseInt(TExt.getText()) + 1));
			}
		});
		panel_2.add(button);
		
		TExt = new JTextField();
		TExt.setEditable(false);
		TExt.setHorizontalAlignment(SwingConstants.CENTER);
		TExt.setText("25");
		panel_2.add(TExt);
		TExt.setColumns(10);
		
		JButton button_1 = new JButton("-");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				TExt.setText(Integer.toString(Integer.parseInt(TExt.getText()) - 1));
			}
			
		});
		panel_2.add(button_1);
		
		
		JLabel lblTemperaturaExterna = new JLabel("Temperatura Externa");
		lblTemperaturaExterna.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(lblTemperaturaExterna, BorderLayout.CENTER);
		
		JLabel lblControlDePuerta = new JLabel("Control de Puerta");
		lblControlDePuerta.setFont(new Font("Tahoma", Font.PLAIN, 67));
		lblControlDePuerta.setBounds(91, 24, 543, 66);
		frame.getContentPane().add(lblControlDePuerta);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(410, 227, 243, 161);
		frame.getContentPane().add(panel_6);
		panel_6.setLayout(new BorderLayout(0, 0));
		
		JPanel panel_7 = new JPanel();
		panel_6.add(panel_7, BorderLayout.CENTER);
		panel_7.setLayout(null);
		
		JLabel lblMinimo = new JLabel("MINIMO");
		lblMinimo.setHorizontalAlignment(SwingConstants.CENTER);
		lblMinimo.setBounds(74, 0, 95, 25);
		panel_7.add(lblMinimo);
		
		Min = new JTextField();
		Min.setBounds(3, 24, 238, 20);
		Min.setHorizontalAlignment(SwingConstants.LEFT);
		Min.setEditable(false);
		Min.setText("0");
		panel_7.add(Min);
		Min.setColumns(24);
		
		JLabel lblPotencia = new JLabel("PRODUCTO");
		lblPotencia.setHorizontalAlignment(SwingConstants.CENTER);
		lblPotencia.setBounds(74, 43, 95, 25);
		panel_7.add(lblPotencia);
		
		Pot = new JTextField();
		Pot.setBounds(3, 68, 238, 20);
		Pot.setHorizontalAlignment(SwingConstants.LEFT);
		Pot.setEditable(false);
		Pot.setText("0");
		panel_7.add(Pot);
		Pot.setColumns(29);
		
		JLabel lblLeiz = new JLabel("LUCKASIEWICZ");
		lblLeiz.setHorizontalAlignment(SwingConstants.CENTER);
		lblLeiz.setBounds(74, 90, 95, 25);
		panel_7.add(lblLeiz);
		
		Leiz = new JTextField();
		Leiz.setBounds(3, 112, 238, 20);
		Leiz.setHorizontalAlignment(SwingConstants.LEFT);
		Leiz.setEditable(false);
		Leiz.setText("0");
		panel_7.add(Leiz);
		Leiz.setColumns(29);
		
		JLabel lblResultados = new JLabel("RESULTADOS en Segundos");
		panel_6.add(lblResultados, BorderLayout.NORTH);
		lblResultados.setHorizontalAlignment(SwingConstants.CENTER);
		
		JButton btnPasarPersonas = new JButton("Pasar 5 Personas");
		btnPasarPersonas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Same as the single-person button, but adds 5.
				gente = gente  + 5;
				setGente(gente);
				PuertaIcono.setIcon(new ImageIcon(MainWindowApplet.class.getResource("/iconos/Open.gif")));
				Est = Estado.Abierto;
			}
		});
		btnPasarPersonas.setBounds(91, 313, 192, 75);
		frame.getContentPane().add(btnPasarPersonas);
		
		PuertaIcono = new JLabel("");
		PuertaIcono.setFont(new Font("Tahoma", Font.PLAIN, 38));
		
		// Starts with the closed icon, matching the initial Cerrado state.
		PuertaIcono.setIcon(new ImageIcon(MainWindowApplet.class.getResource("/iconos/Close.gif")));
		PuertaIcono.setBounds(411, 399, 286, 168);
		frame.getContentPane().add(PuertaIcono);
		
		GentesLabel = new JLabel(GentesLabelString);
		GentesLabel.setFont(new Font("Tahoma", Font.PLAIN, 38));
		GentesLabel.setBounds(91, 452, 192, 53);
		frame.getContentPane().add(GentesLabel);
		
		JLabel lblPromedioDePersonas = new JLabel("Promedio de Personas");
		lblPromedioDePersonas.setBounds(91, 427, 192, 14);
		frame.getContentPane().add(lblPromedioDePersonas);
	}
	public JTextField getTExt() {
		return TExt;
	}
	public void setTExt(JTextField tExt) {
		TExt = tExt;
	}
	public JTextField getTInt() {
		return TInt;
	}
	public void setTInt(JTextField tInt) {
		TInt = tInt;
	}
	public int getGente() {
		return gente;
	}
	/**
	 * Keeps the count, its string and the label in step. Callers here invoke it on the Swing
	 * thread, from the buttons and from the halving task.
	 */
	public void setGente(int gente) {
		this.gente = gente;
		this.GentesLabelString = Integer.toString(this.gente);
		this.GentesLabel.setText(GentesLabelString);
	}
	public void setMin(String min) {
		Min.setText(min);
	}
	/**
	 * Pot's text is both a displayed result and the value the countdown worker parses as seconds.
	 */
	public void setPot(String pot) {
		Pot.setText(pot);
	}
	public void setLeiz(String leiz) {
		Leiz.setText(leiz);
	}
	public JTextField getPot() {
		return Pot;
	}
	/**
	 * Returns the door label, which the countdown worker reuses to show numbers and the closed
	 * icon.
	 */
	public JLabel getLabel() {
		return PuertaIcono;
	}
	public Estado getEst() {
		return Est;
	}
	public void setEst(Estado est) {
		Est = est;
	}
}
